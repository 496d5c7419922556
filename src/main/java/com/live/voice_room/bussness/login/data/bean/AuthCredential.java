/*
 * An empty type with no fields or behavior of its own.
 */
package com.live.voice_room.bussness.login.data.bean;

public final class AuthCredential {
}
