// Stand-in for an analytics SDK value type that the app only passes through.
package unnamed;

public class AppConfig {
}
