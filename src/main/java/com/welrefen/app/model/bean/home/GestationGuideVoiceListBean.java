/*
 * Groups one expert info record with a list of voice items.
 */
package com.welrefen.app.model.bean.home;

import java.util.List;

public class GestationGuideVoiceListBean {

    public ExpertItemBean expert_info;

    public List<GestationGuideVoiceItemBean> list;

}
