package app.log

/** A JSON value that does not fit the type it is read into. */
class JsonMappingException(message: String) : AppException(message)
