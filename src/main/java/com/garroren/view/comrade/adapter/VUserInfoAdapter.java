/*
 * Shows a profile as label and value rows in sections. A row of type 1 loads its value as an image
 * into the avatar view. Every other row shows text, and for the coded types 7 to 11 and 15 to 18
 * that text is looked up in the dictionary lists passed to setDictionaryTypes. Edit mode, switched
 * by setEditMode, adds an arrow at the end of every row.
 */
package com.garroren.view.comrade.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garroren.ImageLoader;
import com.garroren.model.entity.BaseSection;
import com.garroren.model.entity.VeInfoEntity;
import com.garroren.model.staff.DictionaryInfo;
import com.garroren.model.staff.DictionaryType;
import com.garroren.utils.StringUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.govern.cadre.staff.R;

import java.util.List;

public class VUserInfoAdapter extends BaseSectionQuickAdapter<BaseSection<VeInfoEntity>, BaseViewHolder> {
    /**
     * Null until setDictionaryTypes is called. While StringUtils.isEmpty reports it as empty,
     * coded fields show blank.
     */
    private List<DictionaryType> dictionaryTypes;
    private boolean arrowShown = false;
    /**
     * my_info_item is the content layout and my_info_selection_item the header layout; the rows
     * are supplied later.
     */
    public VUserInfoAdapter() {
        super(R.layout.my_info_item,
                R.layout.my_info_selection_item, null);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, BaseSection<VeInfoEntity> item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, BaseSection<VeInfoEntity> item) {
        VeInfoEntity entity = item.t;
        helper.setText(R.id.titleText, entity.getLabel());
        // Type 1 shows the avatar image in place of the value text. The other branch reverses
        // this, which restores the text view on reused holders.
        if (entity.getType() == 1) {
            helper.setGone(R.id.avtarImg, true);
            helper.setGone(R.id.valueText, false);
            ImageLoader.with(helper.itemView)
                    .load(entity.getValue())
                    .placeholder(R.mipmap.icon_default_avatar)
                    .error(R.mipmap.icon_default_avatar)
                    .into((ImageView) helper.getView(R.id.avtarImg));

        } else {
            helper.setGone(R.id.avtarImg, false);
            helper.setGone(R.id.valueText, true);
            // An empty value or a missing dictionary gives an empty string here, so the hint set
            // next is what shows.
            helper.setText(R.id.valueText, translateValue(entity.getType(), entity.getValue()));
        }

        ((TextView) helper.getView(R.id.valueText)).setHint(entity.getHit());

        // 设置显示箭头的逻辑
        if(arrowShown){
            // One flag for all rows (edit mode). setEditMode redraws the whole list.
            helper.setGone(R.id.arrowView, true);
        }else {
            helper.setGone(R.id.arrowView,false);
        }
    }

    /**
     * Does not refresh the list, so rows already bound keep their old text until they are redrawn.
     */
    public void setDictionaryTypes(List<DictionaryType> dictionaryTypes) {
        this.dictionaryTypes = dictionaryTypes;
    }

    /**
     * An empty value returns an empty string before any lookup. Types without a dictionary return
     * the raw value. Example: type 8 with value "3" looks for key "3" in the "nation" list and
     * returns that entry's label.
     */
    private String translateValue(int labelType, String value) {
        if (StringUtils.isEmpty(value)) {
            return "";
        }
        switch (labelType) {
            case 7:
                value = lookupDictionary("retire_type", value);
                break;
            case 8:
                value = lookupDictionary("nation", value);
                break;
            case 9:
                value = lookupDictionary("native_place", value);
                break;
            case 10:
                value = lookupDictionary("education_degree", value);
                break;
            case 11:
                value = lookupDictionary("political_status", value);
                break;
            case 15:
                value = lookupDictionary("physiclal_status", value);
                break;
            case 16:
                value = lookupDictionary("company_property", value);
                break;
            case 17:
                value = lookupDictionary("enjoy_treatment", value);
                break;
            case 18:
                value = lookupDictionary("retire_job_level", value);
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Checks every type whose item code equals the key and returns the first entry whose key
     * equals the value. A loaded list with no match gives the fixed placeholder text, while an
     * empty list gives an empty string.
     */
    private String lookupDictionary(String key, String value) {

        if (StringUtils.isEmpty(dictionaryTypes)) {
            return "";
        }
        for (int i = 0; i < dictionaryTypes.size(); i++) {
            DictionaryType type = dictionaryTypes.get(i);
            if (key.equals(type.getItemCode())) {
                for (int j = 0; j < type.getDictionaryList().size(); j++) {
                    DictionaryInfo info = type.getDictionaryList().get(j);
                    if (value.equals(info.getKey())) {
                        return info.getValue();
                    }
                }
            }
        }
        return "未填写";
    }

    /**
     * Redraws all rows so the new arrow flag also reaches rows already on screen.
     */
    public void setEditMode(boolean arrowShown) {
        this.arrowShown = arrowShown;
        notifyDataSetChanged();
    }

    public boolean isEditMode(){
        return this.arrowShown;
    }
}
