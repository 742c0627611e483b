/*
 * Nests each listed store's price rows under StoresEntity and the filter's three choice lists
 * under OptionsEntity; SupplierFilterSetDataEvent hands a whole instance to the filter so it can
 * build its choices from options. stores starts as an empty list, so it stays non-null unless
 * something sets it to null. goods_data, options and the option lists get no such default and may
 * be null.
 */
package com.lorderel.mbapp.entity.supplier;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a molecule's suppliers (five stores), the filter options and how many stores the
 * user may still inquire for this molecule today.
 */
public class SupplierListInfo {
    private String cas_no;
    private int inquiry_count;
    /** Number of stores matching the filter, over all pages. */
    private int total;
    /**
     * Holds only the current page's stores, while total counts every match, so total minus the
     * stores seen so far tells whether more pages remain.
     */
    private List<StoresEntity> stores = new ArrayList<>();
    private OptionsEntity options;

    public String getCas_no() {
        return cas_no;
    }

    public int getInquiry_count() {
        return inquiry_count;
    }

    public int getTotal() {
        return total;
    }

    public List<StoresEntity> getStores() {
        return stores;
    }

    public OptionsEntity getOptions() {
        return options;
    }

    /**
     * The numeric flags here are plain ints with no mapping in this class, so any meaning given to
     * their values lives in the code that reads them.
     */
    public static class StoresEntity {
        private String store_id;
        private String store_name;
        private String region_name;
        private String purity;
        private int vip_level;
        /**
         * A number here, unlike SupplierInfo's supply_type, which is already text.
         */
        private int supply_type;
        private int is_label;
        private int allow_inquiry;
        /**
         * One row per spec offered, each pairing spec_1 and weight_unit with price_rmb.
         */
        private List<GoodsDataEntity> goods_data;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getPurity() {
            return purity;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getSupply_type() {
            return supply_type;
        }

        public int getIs_label() {
            return is_label;
        }

        public int getAllow_inquiry() {
            return allow_inquiry;
        }

        public List<GoodsDataEntity> getGoods_data() {
            return goods_data;
        }

        public static class GoodsDataEntity {
            /**
             * Kept as a string, so any sum or comparison of prices needs parsing first.
             */
            private String price_rmb;
            private String spec_1;
            private String weight_unit;

            public String getPrice_rmb() {
                return price_rmb;
            }

            public String getSpec_1() {
                return spec_1;
            }

            public String getWeight_unit() {
                return weight_unit;
            }
        }
    }

    public static class OptionsEntity {
        private List<SupplyTypeEntity> supply_type;
        private List<SpecsEntity> specs;
        private List<RegionIdEntity> region_id;

        public List<SupplyTypeEntity> getSupply_type() {
            return supply_type;
        }

        public List<SpecsEntity> getSpecs() {
            return specs;
        }

        public List<RegionIdEntity> getRegion_id() {
            return region_id;
        }

        /**
         * Adds nothing to SpecsEntity; it exists only as a separate type for the supply-type list,
         * with the same key and value.
         */
        public static class SupplyTypeEntity extends SpecsEntity {
        }

        /** A choice: key sent back to the server, value shown. */
        public static class SpecsEntity {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        public static class RegionIdEntity extends SpecsEntity {
            /**
             * Has the same type as its parent, so regions nest to any depth; code walking the tree
             * must handle a null children list, since nothing here defaults it.
             */
            private List<RegionIdEntity> children;

            public List<RegionIdEntity> getChildren() {
                return children;
            }
        }
    }
}
