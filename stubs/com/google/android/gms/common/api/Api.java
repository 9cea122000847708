/*
 * Stand-in for Google Play services' Api (a service a GoogleApiClient is built with). Google Play
 * services only run on a device, which can't here, so the app compiles and runs against these plain
 * stand-ins.
 */
package com.google.android.gms.common.api;

/** Names a Google Play services API, e.g. LocationServices.API. */
public final class Api {
}
