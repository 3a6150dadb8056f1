package com.valsavia.imagematting.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A home list item: type 0 is the header, type 1 the template tabs with their types.
 */
public class HomeEntity implements MultiItemEntity {
    private final int type;
    private final List<JsonNetTemplateTypeEntity> types;

    public HomeEntity(int type, List<JsonNetTemplateTypeEntity> types) {
        this.type = type;
        this.types = types;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public List<JsonNetTemplateTypeEntity> getTypes() {
        return types;
    }
}
