package com.velvovik.mediation

/**
 * Kind 4: thrown when the dependency container is started a second time.
 */
class o_2(message: String, @JvmField val kind: Int) : Exception(message)
