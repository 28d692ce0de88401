// Stand-in for Play Billing's internal API log payloads and their builders (each class is its own builder).
package com.google.android.gms.internal.play_billing

/** A call's result: response code, debug message, failure reason. */
class zzii {
    var responseCode = 0
    var debugMessage = ""
    var reason = 0

    fun zzk(code: Int) = apply { responseCode = code }
    fun zzj(message: String) = apply { debugMessage = message }
    fun zzl(value: Int) = apply { reason = value }
    fun zzc(): Any = this

    override fun toString() = "result $responseCode ($debugMessage), reason $reason"

    companion object {
        @JvmStatic
        fun zzv() = zzii()
    }
}

/** The client details of a log entry. */
class zzis {
    var kind = 0

    fun zzi(value: Int) = apply { kind = value }
    fun zzc(): Any = this

    override fun toString() = "details $kind"

    companion object {
        @JvmStatic
        fun zzv() = zzis()
    }
}

/** A failed API call: its result, operation and details. */
class zzhy {
    var result: zzii? = null
    var operation = 0
    var details: zzis? = null

    fun zzi(value: zzii) = apply { result = value }
    fun zzk(value: Int) = apply { operation = value }
    fun zzj(value: zzis) = apply { details = value }
    fun zzc(): Any = this

    override fun toString() = "operation $operation: $result, $details"

    companion object {
        @JvmStatic
        fun zzv() = zzhy()
    }
}

/** A successful API call: its operation and details. */
class zzic {
    var operation = 0
    var details: zzis? = null

    fun zzj(value: Int) = apply { operation = value }
    fun zzi(value: zzis) = apply { details = value }
    fun zzc(): Any = this

    override fun toString() = "operation $operation, $details"

    companion object {
        @JvmStatic
        fun zzv() = zzic()
    }
}
