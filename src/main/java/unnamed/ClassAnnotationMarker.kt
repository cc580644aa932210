/*
 * Marks annotation classes; the marker stays readable at runtime through reflection.
 */
package unnamed

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ClassAnnotationMarker
