/*
 * Empty abstract base type in the module API package; declares no members.
 */
package net.sytador.common.module.api;

public abstract class RequestHelperBase {
}
