package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The Kotlin class metadata a decompiled Kotlin class carries, kept as an annotation of its own. */
@Retention(RetentionPolicy.RUNTIME)
public @interface KotlinMetadata {
    int k();

    int[] mv();

    String[] d1();

    String[] d2();

    int xi();
}
