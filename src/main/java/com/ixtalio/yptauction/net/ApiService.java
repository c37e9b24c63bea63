package com.ixtalio.yptauction.net;

//* Api列表
public interface ApiService {


}
