/*
 * Lets holders release an object with destroy(), or release several at once while skipping nulls
 * and other values.
 */
package uniffi.proton_mail_uniffi

interface Disposable {
    fun destroy()

    companion object {
        /** Destroys each argument that is Disposable and passes over the rest. */
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>().forEach { it.destroy() }
        }
    }
}
