package dci

/** The DCI answer: setting name to value, the rows of the `dciinfo` table. */
class DciInfo : LinkedHashMap<String, String?>()
