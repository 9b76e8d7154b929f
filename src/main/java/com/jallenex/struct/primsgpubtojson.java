/*
 * A response object holding a showid and a toid, set and read through plain accessors or the
 * public fields.
 */
package com.jallenex.struct;

import com.jallenex.bases.ResponseObject;

public class primsgpubtojson extends ResponseObject{
    public long showid;
	public long toid;
    
    public void setShowid(long showid){
    	this.showid = showid;
    }
    
    public void setToid(long toid){
    	this.toid =toid;
    }
    
    public long getShowid(){
		return showid;	
	}
	
	public long getToid(){
		return toid;	
	}
}
