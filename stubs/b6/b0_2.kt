// Stand-in for kotlinx-coroutines' internal job-state marker "Incomplete".
package b6

interface b0_2
