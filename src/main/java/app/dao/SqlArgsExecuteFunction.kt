/*
 * Runs one SQL text with positional string arguments on the SQLiteConnection passed to invoke,
 * then returns Unit.
 */
package app.dao

import androidx.sqlite.SQLiteConnection

class SqlArgsExecuteFunction(
    val batchParity: Int,
    val sql: String,
    val valueOperations: List<String>
) : (Any?) -> Any? {

    /**
     * All three batchParity branches run the same steps, so every batchParity value behaves the
     * same.
     */
    override fun invoke(p1: Any?): Any? = when (batchParity) {
        0 -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.r0(sql)
            try {
                // Arguments are bound 1-based in list order: ["a", "b"] puts a at 1 and b at 2,
                // and an empty list binds nothing.
                for ((positionalIndex, value) in valueOperations.withIndex()) {
                    statement.s(positionalIndex + 1, value)
                }
                // o0 is called once and its result is discarded; finally closes the statement even
                // if a bind call throws.
                statement.o0()
            } finally {
                statement.close()
            }
            Unit
        }
        1 -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.r0(sql)
            try {
                for ((positionalIndex, value) in valueOperations.withIndex()) {
                    statement.s(positionalIndex + 1, value)
                }
                statement.o0()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> {
            val connection = p1 as SQLiteConnection
            val statement = connection.r0(sql)
            try {
                for ((positionalIndex, value) in valueOperations.withIndex()) {
                    statement.s(positionalIndex + 1, value)
                }
                statement.o0()
            } finally {
                statement.close()
            }
            Unit
        }
    }
}
