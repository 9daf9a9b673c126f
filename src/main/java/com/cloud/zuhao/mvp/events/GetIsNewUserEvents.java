/*
 * Empty marker type with no fields; only its class carries meaning.
 */
package com.cloud.zuhao.mvp.events;

public class GetIsNewUserEvents {
}
