/*
 * Marker ApiOptions type with no members, for APIs that take no options.
 */
package app.auth.credentials;

import app.options.ApiOptions;

public final class EmptyConnectionCallbacks implements ApiOptions {
}
