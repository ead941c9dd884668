package com.lorvovo.owner.bean;

import java.io.Serializable;

/** Item of the findWaybillLocus list (the track points). */
public class CarAddressBean implements Serializable {
}
