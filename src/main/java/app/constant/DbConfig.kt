/*
 * Holds the database name as a compile-time constant, inlined wherever used.
 */
package app.constant

object DbConfig {
    const val databaseName = "database-red-envelope"
}
