/*
 * Registers the given observer on a newly created BadgeConfiguration once, at construction.
 */
package app.state

import java.util.Observer

class BadgeConfigWatcher(badgeConfigObserver: Observer) {
    private var configStore: BadgeConfiguration = BadgeConfiguration()

    init {
        configStore.addObserver(badgeConfigObserver)
    }
}
