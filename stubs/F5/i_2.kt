// Stand-in for an obfuscated class of the bundled SDKs, in its keyed-item role (key in field b).
package F5

class i_2(@JvmField val b: String?)
