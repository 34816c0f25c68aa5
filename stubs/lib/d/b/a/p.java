// Stand-in for the analytics SDK's init config, under the obfuscated names the app calls. The
// switches are taken and ignored: the stand-in sends nothing.
package d.b.a;

public class p {

    public final String appId;
    public final String channel;
    public h_2 logger;

    public p(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void x0(boolean on) {
    }

    public void I0(int value) {
    }

    public void w0(boolean on) {
    }

    public void A0(boolean on) {
    }

    public void y0(boolean on) {
    }

    public void z0(boolean on) {
    }

    public void E0(boolean on) {
    }

    public void B0(boolean on) {
    }

    public void C0(boolean on) {
    }

    /** The SDK's logger. */
    public void D0(h_2 logger) {
        this.logger = logger;
    }
}
