/*
 * Contract for a list adapter built from AdapterItem rows. It maps each data item to a type key
 * and creates an AdapterItem for a type, and it exposes the backing data list through a getter and
 * setter, plus a refresh call.
 */
package cn.dravetia.motor.adapter.ficadapter;

import java.util.List;

/**
 * IAdapter的实现有多种方式
 * 使用内部存起一个Data的List<T>,这样,需要将T转换成具体的Data类型,将Data转换成相应的Item类型
 * 具体的T转换成Data类型可以在getConvertedData(T data,Object type)方法中具体实现,
 * 将Data转换成相应的ITem类型的getItemType(T data)中实现
 * Data是具体的数据类型,Item是相对应的ItemAdapter
 */
public interface IAdapter<T> {

    Object getConvertedData(T data, Object type);

    //Item类型
    public Object getItemType(T obj);

    /**
     * 创建Item实例
     */
    public AdapterItem createItem(Object type);

    //数据
    public List<T> getData();

    public void setData(List<T> mData);

    public void notifyDataSetChanged();

}
