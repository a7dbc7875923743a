/*
 * Holds app-wide settings in a singleton object and builds the option lists for a caregiver
 * booking flow: duration choices by service unit, budget ceilings by category and unit, minimum
 * prices and expected-salary text by category, unit and level. Category ids in IDENTITY_TYPE are
 * strings, and unit codes in DATE_TYPE are integers. Each builder picks its branch by comparing
 * its arguments with these values when it is called. The functions that take an Int category
 * convert it with toString before matching. salaryLevel turns a ratio into a level from 0 to 2,
 * the same index range that lowestPrice and expectSalaryTip accept.
 */
package com.velnodex.employer.data

import com.velnodex.employer.AppContext
import com.velnodex.employer.bean.DemandPriceBean
import com.velnodex.employer.utils.StringUtils
import java.util.ArrayList

object Constants{

    /**
     * This string is built from the app version name when Constants is first accessed. It reads
     * AppContext.sAppContext at that moment and keeps the result unless the field is reassigned.
     */
    var USER_AGENT_TAG = "zzguba/${StringUtils.getAppVersionName(AppContext.sAppContext)}"

    var SERVICE_PHONE = "4001234567"
    var DIALOG_RECEIVER = "com.velnodex.employer.dialogReceiver"


    var COUPONS_ENABLE = false;//是否启用优惠券功能




    /**
     * These ids are compared as strings. An Int category such as 9 matches NURSE only after
     * toString gives "9".
     */
    object IDENTITY_TYPE{
        var NURSING = "7"
        var MATERNITY_MATRON = "8"
        var NURSE = "9"
        var BABY_SITTER = "10"//育婴师
        var PROLACTIN_DIVISION = "11"//催乳师
    }

    /**
     * No builder in this object branches on code 2, ServiceUnits_Hour or ServiceUnits_Area. Those
     * units give an empty list, 100 or an empty string.
     */
    object DATE_TYPE {
        var serviceUnits_Day = 1
        var serviceUnits_Month = 3
        var serviceUnits_Times = 4
        var ServiceUnits_Hour = 5
        var ServiceUnits_Area = 6
    }

    object ORDER_BTN {
        var CANCEL = 1//取消订单
        var NOW_PAY = 2//立即付款
        var LOOK_LOGISTICS = 3//查看物流
        var GET_GOODS = 4//确认收货
        var DELETE_ORDER = 5//删除订单
        var EVALUATION = 6//评价商品
        var AGAIN_PAY = 7//再次购买
        var UPDATE_AFTER = 8//申请售后
        var UNDO_AFTER = 9//撤销申请
        var CONTACT_AFTER = 10//联系售后
        var WRITE_LOGISTICS = 11//填写物流
        var LOOK_DETAIL = 12//查看详情
        var AFTER_SALES = 13//售后/退款

    }

    object REFUND_STATUS {
        var APPLYING = 0//申请中
        var REFUSE = 1//拒绝
        var REFUND_CANCEL = 2//撤销退款
        var REFUND_WAIT = 3//确认退款
        var REFUND_SUCCESS = 4//退款完成
    }

    /**
     * ORDER_ALL is 0 and stands for no status filter; codes 1 to 4 each name one order stage.
     */
    object ORDER_TYPE {
        var ORDER_ALL = 0//全部订单
        var ORDER_OBLIGATION = 1//待付款
        var ORDER_WAIT_DELIVER = 2//待发货
        var ORDER_GET_DELIVER = 3//待收货
        var ORDER_GET_EVALUATE = 4//待评价
    }


    /**
     * Returns a new list on each call, built only from unit and isMoon. isMoon matters only for
     * the day unit, and any unit without a branch returns an empty list.
     */
    fun employeeDurationByUnit(unit: Int,isMoon:Boolean):ArrayList<DemandPriceBean>{

        val time = ArrayList<DemandPriceBean>()

        if (unit == DATE_TYPE.serviceUnits_Day) {
            // The moon set gives day counts 26, 42 and 52. getDemandPriceList's MATERNITY_MATRON
            // branch switches on those same counts.
            if(isMoon) {
                time.add(DemandPriceBean(26, "26天"))
                time.add(DemandPriceBean(42, "42天"))
                time.add(DemandPriceBean(52, "52天"))
            }else{
                // The range is inclusive, so this gives 26 entries, from (1, "1天") to (26, "26天").
                for (i in 1..26) {
                    time.add(DemandPriceBean(i, i.toString() + "天"))
                }
            }
        } else if (unit == DATE_TYPE.serviceUnits_Month) {
            time.add(DemandPriceBean(3, "3个月"))
            time.add(DemandPriceBean(6, "6个月"))
            time.add(DemandPriceBean(12, "12个月"))
        } else if (unit == DATE_TYPE.serviceUnits_Times) {
            // The times unit offers counts 1 through 10, each labelled with 次.
            for (i in 1..10) {
                time.add(DemandPriceBean(i, i.toString() + "次"))
            }
        }

        return time
    }



    /**
     * Returns a fresh list of budget ceilings, ordered from highest to lowest, with one label per
     * value. A category or unit with no branch returns an empty list. For MATERNITY_MATRON,
     * dateType is a day count and not a DATE_TYPE code.
     */
    fun getDemandPriceList(cateId:String, dateType: Int): java.util.ArrayList<DemandPriceBean> {

        val demandPrices = java.util.ArrayList<DemandPriceBean>()

        if (cateId == IDENTITY_TYPE.NURSING) {
            if (dateType == DATE_TYPE.serviceUnits_Day) {
                demandPrices.add(DemandPriceBean(800, "800元以下"))
                demandPrices.add(DemandPriceBean(500, "500元以下"))
                demandPrices.add(DemandPriceBean(300, "300元以下"))
                demandPrices.add(DemandPriceBean(200, "200元以下"))
                demandPrices.add(DemandPriceBean(150, "150元以下"))
            } else if (dateType == DATE_TYPE.serviceUnits_Month) {
                demandPrices.add(DemandPriceBean(15000, "15000元以下"))
                demandPrices.add(DemandPriceBean(10000, "10000元以下"))
                demandPrices.add(DemandPriceBean(8000, "8000元以下"))
                demandPrices.add(DemandPriceBean(6000, "6000元以下"))
                demandPrices.add(DemandPriceBean(4000, "4000元以下"))
            }
        } else if (cateId == IDENTITY_TYPE.MATERNITY_MATRON) {
           // This branch only matches 26, 42 or 52, the values from employeeDurationByUnit's moon
           // set. Passing DATE_TYPE.serviceUnits_Day, which is 1, matches none of them and returns
           // an empty list.
           when(dateType){
               26 -> {
                   demandPrices.add(DemandPriceBean(25000, "25000元以下"))
                   demandPrices.add(DemandPriceBean(18000, "18000元以下"))
                   demandPrices.add(DemandPriceBean(12000, "12000元以下"))
                   demandPrices.add(DemandPriceBean(8000, "8000元以下"))
                   demandPrices.add(DemandPriceBean(5000, "5000元以下"))
               }
               42 -> {
                   demandPrices.add(DemandPriceBean(35000, "35000元以下"))
                   demandPrices.add(DemandPriceBean(25000, "25000元以下"))
                   demandPrices.add(DemandPriceBean(18000, "18000元以下"))
                   demandPrices.add(DemandPriceBean(12000, "12000元以下"))
                   demandPrices.add(DemandPriceBean(7000, "7000元以下"))
               }
               52 ->{
                   demandPrices.add(DemandPriceBean(50000, "50000元以下"))
                   demandPrices.add(DemandPriceBean(36000, "36000元以下"))
                   demandPrices.add(DemandPriceBean(24000, "24000元以下"))
                   demandPrices.add(DemandPriceBean(16000, "16000元以下"))
                   demandPrices.add(DemandPriceBean(10000, "10000元以下"))
               }
           }


        } else if (cateId == IDENTITY_TYPE.NURSE) {
            // The NURSE lists have four ceilings where NURSING has five, so callers should not
            // assume a fixed list size.
            if (dateType == DATE_TYPE.serviceUnits_Day) {

                demandPrices.add(DemandPriceBean(800, "800元以下"))
                demandPrices.add(DemandPriceBean(500, "500元以下"))
                demandPrices.add(DemandPriceBean(300, "300元以下"))
                demandPrices.add(DemandPriceBean(200, "200元以下"))

            } else if (dateType == DATE_TYPE.serviceUnits_Month) {

                demandPrices.add(DemandPriceBean(20000, "20000元以下"))
                demandPrices.add(DemandPriceBean(12000, "12000元以下"))
                demandPrices.add(DemandPriceBean(6500, "6500元以下"))
                demandPrices.add(DemandPriceBean(5000, "5000元以下"))

            }
        }else if (cateId == IDENTITY_TYPE.BABY_SITTER) {
            if (dateType == DATE_TYPE.serviceUnits_Day) {

                demandPrices.add(DemandPriceBean(800, "800元以下"))
                demandPrices.add(DemandPriceBean(500, "500元以下"))
                demandPrices.add(DemandPriceBean(350, "350元以下"))
                demandPrices.add(DemandPriceBean(200, "200元以下"))

            } else if (dateType == DATE_TYPE.serviceUnits_Month) {

                demandPrices.add(DemandPriceBean(20000, "20000元以下"))
                demandPrices.add(DemandPriceBean(12000, "12000元以下"))
                demandPrices.add(DemandPriceBean(8000, "8000元以下"))
                demandPrices.add(DemandPriceBean(5000, "5000元以下"))

            }
        }else if (cateId == IDENTITY_TYPE.PROLACTIN_DIVISION) {
            // This category only has ceilings for the times unit; day or month returns an empty
            // list.
            if (dateType == DATE_TYPE.serviceUnits_Times) {

                demandPrices.add(DemandPriceBean(1500, "1500元以下"))
                demandPrices.add(DemandPriceBean(800, "800元以下"))
                demandPrices.add(DemandPriceBean(550, "550元以下"))
                demandPrices.add(DemandPriceBean(300, "300元以下"))
                demandPrices.add(DemandPriceBean(200, "200元以下"))

            }
        }

        return demandPrices
    }


    /**
     * level indexes a three-element list, so it must be 0..2. Other values throw
     * IndexOutOfBoundsException. The literals 1, 3 and 4 equal DATE_TYPE.serviceUnits_Day,
     * serviceUnits_Month and serviceUnits_Times. Any category and unit pair not listed returns
     * 100.
     */
    fun lowestPrice(cateId: Int, unit: Int, level :Int):Int{

        // The Int category is turned into a string so it can match the IDENTITY_TYPE values.
        // Example: cateId 7, unit 3, level 1 goes to NURSING, then the month list, and returns
        // 5000.
        when(cateId.toString()){
            IDENTITY_TYPE.NURSING->{
                if(unit==1){

                    return arrayListOf(130,190,260)[level]

                }else if (unit==3){

                    return arrayListOf(3500,5000,6500)[level]

                }
            }
            // MATERNITY_MATRON only handles unit 1. Unit 3 falls through to the default 100.
            IDENTITY_TYPE.MATERNITY_MATRON->{
                if(unit==1){

                    return arrayListOf(150,300,800)[level]

                }
            }
            IDENTITY_TYPE.NURSE->{
                if(unit==1){

                    return arrayListOf(130,150,260)[level]

                }else if (unit==3){

                    return arrayListOf(3500,4500,7000)[level]

                }
            }
            IDENTITY_TYPE.BABY_SITTER->{
                if(unit==1){

                    return arrayListOf(130,200,300)[level]

                }else if (unit==3){

                    return arrayListOf(4500,6500,8000)[level]

                }
            }
            // The times unit is 4. For example, level 2 returns 600 and unit 1 returns 100.
            IDENTITY_TYPE.PROLACTIN_DIVISION->{
                if(unit==4){

                    return arrayListOf(200,350,600)[level]

                }
            }
        }

        return 100
    }



    /**
     * Uses the same category and unit keys as lowestPrice, and level must also be 0 to 2 or the
     * list index throws. Any pair without a branch returns an empty string. Example: cateId 11,
     * unit 4, level 2 returns the 700 to 1000 per-visit text.
     */
    fun expectSalaryTip(cateId: Int, unit: Int, level :Int):String{

        when(cateId.toString()){
            IDENTITY_TYPE.NURSING->{
                if(unit==1){

                    // For NURSING by day, the lower bounds 130, 190 and 260 equal lowestPrice's
                    // values for the same levels.
                    return arrayListOf("预计日薪资范围：130元-190元","预计日薪资范围：190元-260元","预计日薪资范围：260元-310元")[level]

                }else if (unit==3){

                    return arrayListOf("预计月薪资范围：3500元-5000元","预计月薪资范围：5000元-6500元","预计月薪资范围：6500元-8000元")[level]

                }
            }
            IDENTITY_TYPE.MATERNITY_MATRON->{
                if(unit==1){

                    // These MATERNITY_MATRON ranges do not rise steadily: level 1 starts lower
                    // than level 0. Keep the texts in step with lowestPrice values 150, 300 and
                    // 800 if either one changes.
                    return arrayListOf("预计薪资范围：350元-500元","预计薪资范围：300元-800元","预计薪资范围：800元-1500元")[level]

                }
            }
            IDENTITY_TYPE.NURSE->{
                if(unit==1){

                    // For NURSE by day, the lower bounds 200, 240 and 320 differ from
                    // lowestPrice's 130, 150 and 260. The two tables are kept separately.
                    return arrayListOf("预计日薪资范围：200元-300元","预计日薪资范围：240元-350元","预计日薪资范围：320元-500元")[level]

                }else if (unit==3){

                    return arrayListOf("预计月薪资范围：5000元-6800元","预计月薪资范围：6000元-8000元","预计月薪资范围：7000元-10000元")[level]

                }
            }
            IDENTITY_TYPE.BABY_SITTER->{
                if(unit==1){

                    return arrayListOf("预计日薪资范围：220元-350元","预计日薪资范围：280元-400元","预计日薪资范围：360元-520元")[level]

                }else if (unit==3){

                    return arrayListOf("预计月薪资范围：6200元-7500元","预计月薪资范围：6800元-8000元","预计月薪资范围：8000元-12000元")[level]

                }
            }
            IDENTITY_TYPE.PROLACTIN_DIVISION->{
                if(unit==4){

                    return arrayListOf("预计次薪资范围：450元-600元","预计次薪资范围：500元-700元","预计次薪资范围：700元-1000元")[level]

                }
            }
        }

        return ""
    }

    init {
        initArr()
    }
    private fun initArr(){


    }


    /**
     * 根据比例计算薪资等级
     */
    fun salaryLevel(rate : Float): Int{
        // Each Float rate is compared against the Double literals. For example, 0.2 gives 0, 0.5
        // gives 1 and 0.9 gives 2. Negative rates give 0. NaN fails both comparisons and falls to
        // the else branch, giving 2.
        when{
            rate<=0.3 -> return 0
            rate>0.3&&rate<=0.7 -> return 1
            else -> return 2
        }
    }



}
