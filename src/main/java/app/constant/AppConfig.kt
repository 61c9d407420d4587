package app.constant

object AppConfig {
    /**
     * The API server; the system property redenvelope.baseUrl points it elsewhere, e.g. at a local
     * stand-in.
     */
    val baseUrl: String get() = System.getProperty("redenvelope.baseUrl") ?: "https://api.example/"
    /**
     * These are milliseconds, which the click helpers widen to Long. The timeouts below are in
     * seconds.
     */
    const val clickDebounceMillis = 200
    const val shortTimeoutSeconds = 15
    const val longTimeoutSeconds = 120
}
