// Stand-in for a Vungle SDK executor job: a Runnable of the work it was given.
package com.vungle.ads.internal.executor

class l_2(task: Runnable) : Runnable by task
