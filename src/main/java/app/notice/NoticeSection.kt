package app.notice

/**
 * The API servers the legacy ApiService keeps one service for: the main API, contents, move and
 * etc; each section's base address comes from ApiConfig.
 */
enum class NoticeSection {
    DEFAULT,
    CONTENTS,
    MOVE,
    ETC,
}
