package app.constant

object AppConfig {
    const val baseUrl = "https://api.example/"
    /**
     * These are milliseconds, which the click helpers widen to Long. The timeouts below are in
     * seconds.
     */
    const val clickDebounceMillis = 200
    const val shortTimeoutSeconds = 15
    const val longTimeoutSeconds = 120
}
