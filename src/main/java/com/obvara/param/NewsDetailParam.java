/*
 * Request parameter on top of BaseParam that carries only a nullable Long dataid.
 */
package com.obvara.param;

import com.obvara.base.BaseParam;

public class NewsDetailParam extends BaseParam{
	
	private Long dataid;

	public Long getDataid() {
		return dataid;
	}

	public void setDataid(Long dataid) {
		this.dataid = dataid;
	}

}
