package com.lorderel.mbapp.entity;

/** A recommended chemical on the home page: the same fields as a hot one. */
public class RecommendIndexInfo extends HotIndexInfo {
}
