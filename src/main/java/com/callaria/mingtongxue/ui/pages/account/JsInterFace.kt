/*
 * Declares callbacks whose bodies are all empty by default, so an implementing class overrides
 * only those it needs and ignores the rest.
 */
package com.callaria.mingtongxue.ui.pages.account

interface JsInterFace {
    fun onGoVip() {}
    fun onBuy(id:Int) {}
    fun onResponse(isYes: Boolean) {}
    fun onGoPage(pageUrl: String, pageName: String) {}
    fun gotoKefu(pageUrl: String) {}
    fun onAdd() {}
    fun onMore() {}
    fun onEdit(data: String) {}

    /**
     * Every parameter here and in onAskParent is nullable, so overrides must handle null.
     */
    fun onSelectStatus(title: String?, content: String?, type: String?, status: String?) {}

    fun onAskParent(title: String?, content: String?, type: String?, status: String?, data: String?) {}

    fun onShowGdp(id:String){}

    fun onBraceletSetting(){}
}
