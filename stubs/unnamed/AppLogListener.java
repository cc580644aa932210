// Stand-in for an analytics SDK callback type that the app only passes through.
package unnamed;

public interface AppLogListener {
}
