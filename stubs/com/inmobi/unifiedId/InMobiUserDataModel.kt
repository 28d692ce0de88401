// Stand-in for the InMobi SDK's user data model (the ids the app pushes).
package com.inmobi.unifiedId

class InMobiUserDataModel(@JvmField val emailId: String?)
