/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls. */
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
