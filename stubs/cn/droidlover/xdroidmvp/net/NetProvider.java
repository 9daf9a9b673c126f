/* Stand-in for the unserved XDroidMvp library (cn.droidlover.xdroidmvp): what the application adds to
 * every request (registered with XApi.registerProvider). */
package cn.droidlover.xdroidmvp.net;

import okhttp3.Interceptor;

public interface NetProvider {

    Interceptor[] configInterceptors();
}
