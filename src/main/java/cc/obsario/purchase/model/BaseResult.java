package cc.obsario.purchase.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 如果这里有多个list，请继续往这里添加
 */
public class BaseResult<T> {

	@JSONField(name = "datas")
	private T list;
	private String count;
	@JSONField(name = "todoList")
	private T lists;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public T getList() {
		return list;
	}

	public void setList(T list) {
		this.list = list;
	}

	public T getLists() {
		return lists;
	}

	public void setLists(T lists) {
		setList(lists);
		this.lists = lists;
	}
}
