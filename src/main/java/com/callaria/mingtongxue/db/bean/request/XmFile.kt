/*
 * Holds a file's url and name, with defaulted size and type.
 */
package com.callaria.mingtongxue.db.bean.request

data class XmFile(val url:String,val name:String,val size:String = "",val type:Int = 1)
