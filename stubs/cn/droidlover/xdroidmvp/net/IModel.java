/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): written from the app's calls.
 * The type of every response body; the views read `result` themselves. */
package cn.droidlover.xdroidmvp.net;

/**
 * Empty here, while XDroidMvp's declares isNull, isAuthError, isBizError and getErrorMsg.
 */
public interface IModel {
}
