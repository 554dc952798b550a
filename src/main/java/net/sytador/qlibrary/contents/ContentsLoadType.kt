/*
 * Enumerates the two kinds of contents load a caller can select.
 */
package net.sytador.qlibrary.contents

enum class ContentsLoadType {
    CONTENTS_APP_RESOURCE,
    CONTENTS_INTRO_BANNER
}
