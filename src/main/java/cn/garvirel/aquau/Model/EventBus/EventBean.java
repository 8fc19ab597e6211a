/*
 * Carries an event as a string id plus any data object, sharing one lazily created instance
 * through newInstance.
 */
package cn.garvirel.aquau.Model.EventBus;

/**
 * EventBus 事件对象：字符ID 加数据
 */

public class EventBean {

    private static EventBean eventBean;
    // 事件ID
    public String id;
    // 事件数据
    public Object data;

    /**
     * EventBus 调用-获取EventBean实例（共用同一个实例）
     */
    public static EventBean newInstance(){
        if (eventBean == null ){
            eventBean = new EventBean();
        }
        return  eventBean;
    }

    /**
     * EventBus配置-设置EventBean参数，返回自身
     */
    public EventBean setData(String id,Object data){
        // All newInstance callers share this object, so each call overwrites the previous event's
        // id and data.
        this.id = id;
        this.data = data;
        return this;
    }
}
