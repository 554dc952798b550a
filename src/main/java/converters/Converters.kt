package converters

/**
 * Room type converters of the network cache database. Its columns (api, params, result) are all
 * text, so there is nothing to convert.
 */
class Converters
