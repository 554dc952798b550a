/*
 * Resolves a ClassName into the event type that its single method returns.
 */
package app.metadata.mapper;

import names.ClassName;

public interface Resolver {

    AiquaEvents resolve(ClassName className);
}
