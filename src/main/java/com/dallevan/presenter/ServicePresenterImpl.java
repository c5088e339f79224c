/*
 * Supplies the fixed menu entries of a service screen. Each method builds a list of Item objects,
 * each an icon resource paired with a label, and passes it to the matching method of the
 * ServiceFragment given to the constructor. The list is built inside a callback handed to
 * ServiceModelImpl.getListData, so the fragment gets it only when the model calls that callback,
 * and again each time it does. Unlike the BaseMvpPresenter classes, there is no request and no
 * attachment check, so the fragment must be ready to receive lists whenever these methods run.
 */
package com.dallevan.presenter;

import com.dallevan.R;
import com.dallevan.bean.Item;
import com.dallevan.model.IServiceModel;
import com.dallevan.model.ServiceModelImpl;

import app.fragment.ServiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServicePresenterImpl implements IServicePresenter {

    /**
     * Created by the constructor and final, it receives the callback from each list method.
     */
    public final ServiceModelImpl serviceModel;
    /**
     * Stored as given and used inside every callback, so a null fragment fails only when a
     * callback runs.
     */
    public ServiceFragment fragment;

    public ServicePresenterImpl(ServiceFragment fragment) {
        this.fragment = fragment;
        this.serviceModel= new ServiceModelImpl();
    }


    @Override
    public void getIdentifyList() {
        // Four entries, added in the order the fragment receives them.
        serviceModel.getListData(new IServiceModel.Modelinterface() {
            @Override
            public void getListData() {
                List<Item> list = new ArrayList<>();
                Item item1=new Item(R.mipmap.icon_service_identification_flower,"识花");
                Item item2=new Item(R.mipmap.icon_shibei,"识贝");
                Item item3=new Item(R.mipmap.icon_shiyu,"识鱼");
                Item item4=new Item(R.mipmap.icon_shixiaxie,"识虾蟹");
                list.add(item1);
                list.add(item2);
                list.add(item3);
                list.add(item4);
                // The fragment is called on whatever thread invokes the callback, since nothing
                // here switches threads.
                fragment.getIdentifyList(list);
            }

        });
    }

    @Override
    public void getIntroduceList() {
        // Four entries, in add order, passed to getIntroduceList.
        serviceModel.getListData(new IServiceModel.Modelinterface() {

            @Override
            public void getListData() {
                List<Item> list = new ArrayList<>();
                Item item1=new Item(R.mipmap.icon_service_scenic,"智慧景区");
                Item item2=new Item(R.mipmap.icon_service_tutorials,"智慧导览");
                Item item3=new Item(R.mipmap.icon_service_live,"直播");
                Item item4=new Item(R.mipmap.icon_service_review,"攻略游记");
                list.add(item1);
                list.add(item2);
                list.add(item3);
                list.add(item4);
                fragment.getIntroduceList(list);
            }

        });
    }

    @Override
    public void getInvoiceVerList() {
        // This list has only two entries, while the other lists have four or more.
        serviceModel.getListData(new IServiceModel.Modelinterface() {
            @Override
            public void getListData() {
                List<Item> list = new ArrayList<>();
                Item item1=new Item(R.mipmap.icon_service_gw,"官网查验");
                Item item2=new Item(R.mipmap.icon_service_weixin_chayan,"微信查验");
                list.add(item1);
                list.add(item2);
                fragment.getInvoiceVerList(list);
            }
        });
    }

    @Override
    public void getLifeList() {
        // Four entries, in add order, passed to getLifeList.
        serviceModel.getListData(new IServiceModel.Modelinterface() {
            @Override
            public void getListData() {
                List<Item> list = new ArrayList<>();
                Item item1=new Item(R.mipmap.icon_service_public_toilet,"找厕所");
                Item item2=new Item(R.mipmap.icon_service_parking_lot,"停车场");
                Item item3=new Item(R.mipmap.icon_service_cute_hand,"智能助手");
                Item item4=new Item(R.mipmap.icon_service_live,"智能翻译");
                list.add(item1);
                list.add(item2);
                list.add(item3);
                list.add(item4);
                fragment.getLifeList(list);
            }
        });
    }

    @Override
    public void getPlayList() {
        serviceModel.getListData(new IServiceModel.Modelinterface() {
            @Override
            public void getListData() {
                // Eleven entries are built as separate locals and then gathered with
                // Arrays.asList. Copying them into a new ArrayList gives the fragment a list that
                // can grow or shrink, which the fixed-size Arrays.asList view would not allow.
                Item item1=new Item(R.mipmap.icon_service_entrance_ticket,"买门票");
                Item item2=new Item(R.mipmap.icon_service_guidelines,"精品路线");
                Item item3=new Item(R.mipmap.icon_service_guide,"导游验真");
                Item item4=new Item(R.mipmap.icon_service_weather,"景区天气");
                Item item5=new Item(R.mipmap.icon_service_food,"餐饮");
                Item item6=new Item(R.mipmap.icon_service_dining_car,"移动餐车");
                Item item7=new Item(R.mipmap.icon_service_hotel,"特色酒店");
                Item item8=new Item(R.mipmap.icon_service_shopping,"购物");
                Item item9=new Item(R.mipmap.icon_service_ferry_taiwan,"对台轮渡");
                Item item10=new Item(R.mipmap.icon_service_ferry_islands,"离岛轮渡");
                Item item11=new Item(R.mipmap.icon_service_pingfen,"开票评分");
                ArrayList<Item> playList = new ArrayList<>(Arrays.asList(item1, item2, item3, item4,
                        item5, item6, item7, item8, item9,item10,item11));
                fragment.getPlayList(playList);
            }
        });
    }

    @Override
    public void getTaiwanList() {
        serviceModel.getListData(new IServiceModel.Modelinterface() {

            @Override
            public void getListData() {
                List<Item> list = new ArrayList<>();
                // These labels are in traditional characters, unlike the other lists, and are
                // shown as written.
                Item item1=new Item(R.mipmap.icon_service_bank_card,"銀行卡");
                Item item2=new Item(R.mipmap.icon_service_phonecard,"電話卡");
                Item item3=new Item(R.mipmap.icon_service_taiwan_compatriots,"臺胞證");
                Item item4=new Item(R.mipmap.icon_service_old_age,"老年證");
                list.add(item1);
                list.add(item2);
                list.add(item3);
                list.add(item4);
                fragment.getTaiwanList(list);
            }
        });
    }






}
