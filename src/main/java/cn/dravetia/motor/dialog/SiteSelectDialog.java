/*
 * Lets the user pick a province and a city from two wheel pickers filled from the network, then
 * reports the choice through OnClickConfirmListener. initView styles the wheels, installs the
 * listeners and a one-item placeholder, and requests the province list. setProvinceData resets to
 * the first province and requests its cities, and each province scroll requests cities again.
 * provinceList, cityList and the two position fields are the state that the confirm step reads.
 * Confirm does nothing until a city list has arrived.
 */
package cn.dravetia.motor.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;
import cn.dravetia.motor.entity.CityEntity;
import cn.dravetia.motor.entity.ProvinceEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class SiteSelectDialog extends BaseDialogFragment
{
    @BindView(R.id.vCountry)
    WheelView vCountry;
    @BindView(R.id.vProvince)
    WheelView vProvince;
    @BindView(R.id.vCity)
    WheelView vCity;

    /**
     * Stays null until a city response for the current province arrives. onClickConfirm uses this
     * null check as its readiness gate.
     */
    private List<CityEntity.CityListEntity> cityList;
    private List<ProvinceEntity.ProvinceListEntity> provinceList;

    private OnClickConfirmListener listener;

    @OnClick({R.id.btnCancel,
            R.id.btnConfirm})
    public void onViewClicked(View view)
    {
        // Cancel dismisses the dialog directly. Confirm defers to onClickConfirm, which neither
        // dismisses nor acts while no city list has arrived.
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnConfirm:
                onClickConfirm();
                break;
        }
    }

    @Override
    public void initView() {
        vProvince.setTextSize(16);
        vProvince.setTextColorCenter(getResources().getColor(R.color.textColor));
        vProvince.setTextColorOut(getResources().getColor(R.color.textHintColor));
        vProvince.setCyclic(false);
        vProvince.setLineSpacingMultiplier(1.5f);
        vCity.setTextSize(16);
        vCity.setTextColorCenter(getResources().getColor(R.color.textColor));
        vCity.setTextColorOut(getResources().getColor(R.color.textHintColor));
        vCity.setCyclic(false);
        vCity.setLineSpacingMultiplier(1.5f);

        initListener();
        getProvinceData();
    }

    private void initListener() {
        vProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each province change sends a new city request. Replies to earlier requests still
                // in flight are filtered out in getCityData's success handler.
                provincePoition = index;
                // 省份未取到时滚动的是占位项
                if (provinceList != null) {
                    getCityData(provinceList.get(provincePoition).getId());
                }
            }
        });
        vCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only recorded here; it is read when confirm is pressed, as an index into
                // cityList.
                cityPoition = index;
            }
        });
        // Both wheels start on the same single-entry list, so each shows one entry until real data
        // replaces it.
        List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("北京");

        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>(mOptionsItems);
        vProvince.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
        vCity.setAdapter(cityAdapter);
    }

    /**
     * Failures are ignored. After a failed request the wheels keep the placeholder and cityList
     * stays null, which keeps confirm inert.
     */
    private void getProvinceData() {
        HttpUtils.getProvinceData(
                "CN",
                this,
                new DefaultObserver<Response<ProvinceEntity>>() {
                    @Override
                    public void onRequestResultSuccess(Response<ProvinceEntity> response) {
                        setProvinceData(response.getData().getProvinceList());
                    }

                    @Override
                    public void onRequestResultFail(Response<ProvinceEntity> response, String code, String errorCode, String errorMsg) {

                    }
                }
        );
    }

    /**
     * provinceCode is captured by the callback so each reply can be matched to the province that
     * asked for it. Example: scrolling from index 0 to index 1 sends two requests. If the reply
     * for index 0 arrives last, its code no longer equals provinceList.get(1).getId(), so it is
     * dropped.
     */
    private void getCityData(int provinceCode) {
        HttpUtils.getCityData(
                provinceCode,
                this,
                new DefaultObserver<Response<CityEntity>>() {
                    @Override
                    public void onRequestResultSuccess(Response<CityEntity> response) {
                        // 只取当前所选省份的城市，先发的请求可能后到
                        if (provinceCode == provinceList.get(provincePoition).getId()) {
                            setCityData(response.getData().getCityList());
                        }
                    }

                    @Override
                    public void onRequestResultFail(Response<CityEntity> response, String code, String errorCode, String errorMsg) {

                    }
                }
        );
    }

    private int provincePoition;
    private int cityPoition;

    /**
     * The list must hold at least one entry, because get(0) runs unconditionally. It replaces the
     * whole province list and resets both the wheel and the index to 0. It then fetches cities for
     * the first province at once, so the city wheel follows without any scrolling.
     */
    private void setProvinceData(List<ProvinceEntity.ProvinceListEntity> provinceList) {
        provincePoition = 0;
        this.provinceList = provinceList;
        List<String> mOptionsItems = new ArrayList<>();
        for (ProvinceEntity.ProvinceListEntity entity : provinceList) {
            mOptionsItems.add(entity.getNameCn());
        }
        vProvince.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
        vProvince.setCurrentItem(provincePoition);
        getCityData(provinceList.get(provincePoition).getId());
    }

    private void setYearData() {
        List<String> mOptionsItems = new ArrayList<>();
        for (int i = 0; i <= 50; i++) {
            mOptionsItems.add(String.valueOf(i));
        }
        vProvince.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
    }

    private void setDayData() {
    }

    /**
     * The city index is reset to 0 together with the wheel. A confirm right after a province
     * change therefore picks the first city of the new list.
     */
    private void setCityData(List<CityEntity.CityListEntity> cityList) {
        cityPoition = 0;
        this.cityList = cityList;
        List<String> mOptionsItems = new ArrayList<>();
        for (CityEntity.CityListEntity entity : cityList) {
            mOptionsItems.add(entity.getNameCn());
        }
        vCity.setAdapter(new ArrayWheelAdapter<String>(mOptionsItems));
        vCity.setCurrentItem(cityPoition);
    }

    /**
     * Province and city are read by their stored indexes. The country is a fixed string, and the
     * city id comes from the same entry as the city name. The dialog itself is passed along, since
     * this method does not dismiss it.
     */
    private void onClickConfirm() {
        if (listener != null && cityList != null) {
            listener.onClickConfirm(this,
            "中国",
                                    provinceList.get(provincePoition).getNameCn(),
                                    cityList.get(cityPoition).getNameCn(),
                                    cityList.get(cityPoition).getId());
        }
    }

    public void setListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_site_select;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    /**
     * The country argument is always the fixed string given in onClickConfirm, and cityId belongs
     * to the entry named by cityName.
     */
    public interface OnClickConfirmListener{
        void onClickConfirm(DialogFragment dialog,
                            String countryName, String provinceName, String cityName,
                            int cityId);
    }

}
