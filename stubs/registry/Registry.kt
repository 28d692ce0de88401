// Stand-in for the Firebase components' registry.
package registry

class Registry
