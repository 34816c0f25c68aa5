// Stand-in for the analytics SDK's logger interface, under the obfuscated names the app calls.
package d.b.a;

public interface h_2 {
    void a(String message, Throwable throwable);
}
