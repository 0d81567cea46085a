// Stand-in for a Compose UI growable list (minified package H0), made with its initial capacity.
package H0

class e_2(capacity: Int) : ArrayList<Any?>(capacity)
