// Stand-in for a wrapper holding one value (minified package A3).
package A3

class f_2(@JvmField var m: Any? = null)
