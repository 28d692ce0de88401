// Stand-in for the Firebase SDK's amount of time: a count in a time unit.
package time

import java.util.concurrent.TimeUnit

class TimeAmount(@JvmField val amount: Long, @JvmField val unit: TimeUnit)
