/*
 * Four decisions, each giving a label string. BLOCK's label is "true" and ALLOW's is "false",
 * while UNSPECIFIED and INVALID return their lowercase names.
 */
package app.notification

enum class NotificationDecision {
    UNSPECIFIED {
        override fun label(): String {
            return "unspecified"
        }
    },
    INVALID {
        override fun label(): String {
            return "invalid"
        }
    },
    BLOCK {
        override fun label(): String {
            return "true"
        }
    },
    ALLOW {
        override fun label(): String {
            return "false"
        }
    };

    abstract fun label(): String
}
