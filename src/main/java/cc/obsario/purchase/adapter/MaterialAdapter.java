/*
 * Fills the rows of a material list from Material objects. Each bound row builds five labeled
 * strings from string resources and passes each, with a color and a start index, to
 * StringUtil.changeTextColor before showing it. The Context used for this is captured when the
 * first row holder is created, so binding relies on newViewHolder having run first.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Material;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MaterialAdapter extends easyRegularAdapter<Material, MaterialAdapter.ViewHolder> {

    private Context context;

    public MaterialAdapter() {
        super(new ArrayList<Material>(0));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_material;
    }

    /**
     * Only the first holder created supplies the Context; later ones reuse it.
     */
    @Override
    protected ViewHolder newViewHolder(View view) {
        if (this.context == null) {
            this.context = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    /**
     * Footer and header holders skip the view lookup, so their fields stay null.
     */
    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Material data, int position) {
        // A null or empty number becomes empty text so the template always gets an argument; the
        // range passed to changeTextColor runs from index 4 to the end of the string.
        String code = context.getString(R.string.materiel_code, TextUtils.isEmpty(data.getMaterielNo()) ? "" : data.getMaterielNo());
        holder.materialCode.setText(StringUtil.changeTextColor(context, code, R.color.textColor, 4, code.length()));
        // The unit is appended right after the formatted count; this string and the amount use
        // start index 10 instead of 4.
        String materialNum = context.getString(R.string.materiel_num, data.getCount())
                + (TextUtils.isEmpty(data.getUnit()) ? "" : data.getUnit());
        holder.materielNum.setText(StringUtil.changeTextColor(context, materialNum, R.color.textColor, 10, materialNum.length()));
        // A missing amount shows as 0.00 and is colored with colorPrimary instead of textColor.
        String materielMoney = context.getString(R.string.materiel_money, TextUtils.isEmpty(data.getAmount()) ? "0.00" : data.getAmount());
        holder.materielMoney.setText(StringUtil.changeTextColor(context, materielMoney, R.color.colorPrimary, 10, materielMoney.length()));
        String materialName = context.getString(R.string.materiel_name, TextUtils.isEmpty(data.getMaterielName()) ? "" : data.getMaterielName());
        holder.materielName.setText(StringUtil.changeTextColor(context, materialName, R.color.textColor, 4, materialName.length()));
        // Only the first ten characters of the demand date are kept, so a non-empty value needs at
        // least ten characters.
        String date = context.getString(R.string.materiel_date, TextUtils.isEmpty(data.getDemandDate()) ? "" : data.getDemandDate().substring(0, 10));
        holder.date.setText(StringUtil.changeTextColor(context, date, R.color.textColor, 4, date.length()));

        // The spec and model line is hidden on every row, and the image view is never set here.
        holder.specModel.setVisibility(View.GONE);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.material_code)
        TextView materialCode;
        @BindView(R.id.material_num)
        TextView materielNum;
        @BindView(R.id.material_money)
        TextView materielMoney;
        @BindView(R.id.material_name)
        TextView materielName;

        @BindView(R.id.spec_model)
        TextView specModel;
        @BindView(R.id.date)
        TextView date;


        ViewHolder(View view, boolean isBind) {
            super(view);
            if (isBind) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
